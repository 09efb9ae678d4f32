/*
 * Declares how server events are recorded: logins, failed logins, logouts, connections, uploads,
 * downloads, deletes and directory changes, each through a set method taking the CommandContext of
 * the session involved. It also declares listener setters and a counter reset, and re-declares the
 * read side inherited from ReadableStatistics.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Date;

public interface ServerStatistics extends ReadableStatistics {
    void setLogin(CommandContext context);

    void setLogout(CommandContext context);

    void setLoginFail(CommandContext context);

    /**
     * Transfer events carry the file entry and a size, matching the total upload and download
     * sizes on the read side.
     */
    void setDownload(CommandContext context, FileEntry fileEntry, long size);

    void setUpload(CommandContext context, FileEntry fileEntry, long size);

    void setDelete(CommandContext context, FileEntry fileEntry);

    void setOpenConnection(CommandContext context);

    void setCloseConnection(CommandContext context);

    void setMkdir(CommandContext context, FileEntry fileEntry);

    void setRmdir(CommandContext context, FileEntry fileEntry);

    void setObserver(ObserverListener observerListener);

    void setFileObserver(FileObserverListener fileObserverListener);

    void resetStatisticsCounters();

    @Override
    int getTotalLoginNumber();

    @Override
    int getTotalAnonymousLoginNumber();

    @Override
    int getTotalFailedLoginNumber();

    @Override
    int getTotalDirectoryCreated();

    @Override
    int getTotalDirectoryRemoved();

    @Override
    int getTotalDownloadNumber();

    @Override
    int getTotalUploadNumber();

    @Override
    int getTotalDeleteNumber();

    @Override
    int getTotalConnectionNumber();

    @Override
    int getCurrentLoginNumber();

    @Override
    int getCurrentAnonymousLoginNumber();

    @Override
    int getCurrentConnectionNumber();

    @Override
    int getCurrentUserLoginNumber(ClientSession clientSession, InetAddress inetAddress);

    @Override
    int getCurrentUserLoginNumber(ClientSession clientSession);

    @Override
    Date getStartTime();

    @Override
    long getTotalUploadSize();

    @Override
    long getTotalDownloadSize();
}
