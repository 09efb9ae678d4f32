// Stand-in: one DAO call run inside a database transaction (its holder, its rows). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public class DaoOperation {
    public DaoOperation(Object holder, Object[] rows, byte kind) {
    }
}
