/*
 * Holds one path string, which is "/" when built without arguments.
 */
package unnamed;

public class FilePath implements PathSupplier {
    private String file;

    public FilePath() {
        this("/");
    }

    public String getFile() {
        return this.file;
    }

    public FilePath(String str) {
        this.file = str;
    }
}
