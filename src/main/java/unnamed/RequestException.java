package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * IOException that records the requests behind a failure, each collapsed to its original request,
 * without duplicates and in first-seen order.
 */
public class RequestException extends IOException {
  private static final long serialVersionUID = -4174407422754524197L;

  private final List<Request> requests;

  /** A server's refusal (TaskRunner kind 19): its error key and HTTP status. */
  public String errorKey;
  public int statusCode;
  
  /**
   * Creates a new instance with a list of {@link Request} and a reason of exception.
   * 
   * @param requests requests that produced an exception
   * @param message returned by {@link #getMessage getMessage}
   * @param cause returned by {@link #getCause getCause}
   */
  public RequestException(Collection<Request> requests, String message, Throwable cause) {
    super(message);
    // super(message) leaves the cause unset, so initCause can still attach it here; it may only be
    // called once per instance.
    initCause(cause);
    this.requests = asRequestList(requests);
  }

  private static List<Request> asRequestList(Collection<Request> requests) {
    if (requests != null) {      
      if (requests.isEmpty() == false) {
        // The LinkedHashMap-backed set drops duplicates and keeps insertion order: three requests
        // sharing two originals give a two-element list.
        Set<Request> set = Collections.newSetFromMap(new LinkedHashMap<Request, Boolean>());
        for (Request request : requests) {
          set.add(request.getOriginalRequest());
        }
        return Collections.unmodifiableList(new ArrayList<Request>(set));      
      } else {
        // Empty or null input is reported and, if reporting returns, leaves requests null.
        ErrorReporter.report("requests is empty.");
        return null;
      }
    } else {
      ErrorReporter.report("requests");
      return null;
    }
  }

  /**
   * @return a request of (s) that produced an exception.
   */
  public Request getRequest() {
    // Throws NullPointerException when the list was stored as null.
    return requests.get(0);
  }
  
  /**
   * @return a list of requests that produced an exception.
   */
  public List<Request> getRequests() {
    return requests;
  }
  
  private static List<Request> asRequestList(Request request) {
    if (request != null) {
      ArrayList<Request> temp = new ArrayList<Request>(1);
      temp.add(request.getOriginalRequest());
      return Collections.unmodifiableList(temp);
    } else {
      ErrorReporter.report("request");
      return null;
    }
  }

  /**
   * Creates a new instance with a {@link Request} and a reason of exception.
   * 
   * @param request a request that produced an exception
   * @param message returned by {@link #getMessage getMessage}
   * @param cause returned by {@link #getCause getCause}
   */
  public RequestException(Request request, String message, Throwable cause) {
    super(message);
    initCause(cause);
    this.requests = asRequestList(request);
  }

  public RequestException(Request request, String message) {
    super(message);
    this.requests = asRequestList(request);
  }

  public RequestException(Request request) {
    this.requests = asRequestList(request);
  }

  public RequestException(Request request, Throwable cause) {
    initCause(cause);
    this.requests = asRequestList(request);
    
  }

  public RequestException(Collection<Request> requests) {
    this.requests = asRequestList(requests);
  }

  public RequestException(Collection<Request> requests, String message) {
    super(message);
    this.requests = asRequestList(requests);
  }

  public RequestException(Collection<Request> requests, Throwable cause) {
    initCause(cause);
    this.requests = asRequestList(requests);
  } 
}
