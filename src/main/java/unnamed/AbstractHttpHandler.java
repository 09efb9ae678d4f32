/*
 * Abstract base whose subclasses must each implement execute for a command context, environment
 * and request.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractHttpHandler implements HttpHandler {
    @Override
    public abstract void execute(CommandContext context, CommandEnvironment environment, CommandRequest request) throws IOException, HttpException;
}
