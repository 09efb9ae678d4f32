package unnamed;

/** A request queue template: create() gives a fresh queue that then gets its own parameters. */
public class jq7 {
    public String name;
    public RequestConfig config;

    public jq7 create() {
        return new jq7();
    }

    public void setParams(String name, RequestConfig config) {
        this.name = name;
        this.config = config;
    }
}
