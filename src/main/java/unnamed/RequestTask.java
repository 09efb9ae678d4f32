package unnamed;

/** A games-server request run in the background (TaskRunner kind 19); its value becomes the response. */
public interface RequestTask {
    Object run() throws Exception;
}
