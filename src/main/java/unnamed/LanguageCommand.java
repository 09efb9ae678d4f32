/*
 * Handles a language command. With no argument it clears the session language and replies with
 * code 200. Otherwise it sets the language only if the lowercased argument appears in the
 * available list and replies 200; if not, it replies 504.
 */
package unnamed;

import java.util.List;

public class LanguageCommand extends AbstractHttpHandler {

    @Override
    public void execute(CommandContext context,
            CommandEnvironment environment, CommandRequest request) {

        context.resetState();
        String lang = request.getArgument();

        String responseStr;

        if (lang == null) {
            context.setLanguage(null);
            responseStr = MessageTranslator.translate(context,
                request, environment, 200, "LANG", null);
            context.write(responseStr);
            return;
        }
        // Only the argument is lowercased, so "FR" becomes "fr" and matches only a list entry
        // written exactly "fr".
        lang = lang.toLowerCase();


        // Get list of all available languages
        final List<String> langList =
                environment.getMessageResource().getAvailableLanguages();

        // A null list falls through to the 504 reply.
        if (langList != null) {
            for (final String l : langList) {

                if (l.equals(lang)) {
                    context.setLanguage(lang);
                    responseStr = MessageTranslator.translate(context, request,
                            environment, 200, "LANG", null);
                    context.write(responseStr);
                    return;
                }
            }
        }

        responseStr = MessageTranslator.translate(context, request, environment,
                504, "LANG", null);
        context.write(responseStr);
    }
}
