package unnamed;

import java.util.List;

/**
 * Store of SystemIdInfo records that are looked up and removed by work spec id alone, not by the
 * whole record.
 */
public interface SystemIdInfoStore {

    /**
     * Gets a {@link SystemIdInfo} instance.
     *
     * @param workSpecId The work spec id
     * @return SystemIdInfo instance
     */
    SystemIdInfo getSystemIdInfo(String workSpecId);

    /**
     * Gets all work spec identifiers.
     *
     * @return A list of work spec ids
     */
    List<String> getWorkSpecIds();

    /**
     * Inserts a {@link SystemIdInfo} instance.
     *
     * @param systemIdInfo The {@link SystemIdInfo} to insert.
     */
    void insertSystemIdInfo(SystemIdInfo systemIdInfo);

    /**
     * Removes a {@link SystemIdInfo} instance.
     *
     * @param workSpecId The work spec id for which to perform the removal.
     */
    void removeSystemIdInfo(String workSpecId);
}
