/*
 * Declares an Ftplet that also holds other Ftplets, giving them as a map keyed by String or one at
 * a time, and redeclares the init, destroy, command and connection hooks of Ftplet.
 */
package unnamed;

import java.util.Map;

/** Subinterface for FtpLet containers that contains ftplet hierarchy */
public interface FtpletHandler extends Ftplet {

    Map<String, Ftplet> getFtplets();

    /**
     * Looks up a single held Ftplet by a command name, where getFtplets returns the whole map.
     */
    Ftplet getFtplet(String commandName);

    @Override
    void init(FtpContext context);

    @Override
    void destroy();

    @Override
    CommandResult beforeCommand(FtpSession session, CommandRequest request);

    @Override
    CommandResult afterCommand(FtpSession session, CommandRequest request, FtpResponse response);

    @Override
    CommandResult onConnect(FtpSession session);

    @Override
    CommandResult onDisconnect(FtpSession session);
}
