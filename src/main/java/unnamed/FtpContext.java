/*
 * Gives access to the file system, users, statistics and named ftplets.
 */
package unnamed;

public interface FtpContext {
   FileSystemManager getFileSystemManager();

   UserManager getUserManager();

   FtpStatistics getFtpStatistics();

   Ftplet getFtplet(String name);
}
