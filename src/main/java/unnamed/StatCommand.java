/*
 * Answers a STAT request. Without an argument it sends a 211 status reply. With one, it parses the
 * argument as a file pattern, looks up the file and replies with its listing or an error code.
 */
package unnamed;

public class StatCommand extends AbstractHttpHandler {
  private final DirectoryLister directoryLister = new DirectoryLister();
  private static final ListFileFormatter LIST_FILE_FORMATER = new ListFileFormatter();


  @Override
  public void execute(final CommandContext context, final CommandEnvironment environment, final CommandRequest request) {

    context.resetState();
    if (request.getArgument() != null) {
      final FilePatternOptions options = FilePatternParser.parse(request.getArgument());
      FileEntry fileEntry = null;
      try {
        fileEntry = context.getFileSystemView().getFile((options).getFile());
        if (fileEntry.doesExist()) {
          final String listFileString = directoryLister.listFiles(options, context.getFileSystemView(), LIST_FILE_FORMATER);
          // Code 212 is used for a directory and 213 for a file, and the listing text from
          // directoryLister is passed as the reply content.
          context.write(StatReplyTranslator.translate(context, request, environment, fileEntry.isDirectory() ?
                  212 : 213, "STAT", listFileString, fileEntry));
        }
        else {
          context.write(FileReplyTranslator.translate(context, request, environment, 450,
                  "LIST", null, fileEntry));
        }
      }
      catch (final HttpException e) {
        // If the lookup or listing throws HttpException the reply is 450, and fileEntry is still
        // null when getFile itself threw.
        context.write(StatReplyTranslator.translate(context, request, environment, 450, "STAT", null, fileEntry));
      }
    }
    else {
      context.write(MessageTranslator.translate(context, request, environment, 211, "STAT", null));
    }
  }
}
