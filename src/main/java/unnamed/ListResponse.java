/*
 * Holds one page of AdItem results, a success flag and the page, limit, total and totalPages
 * counters used for paging.
 */
package unnamed;

import java.util.List;

public class ListResponse {
   public boolean success;
   public List<AdItem> data;
   public Pagination pagination;

   public static class Pagination {
      public int page;
      public int limit;
      public int total;
      public int totalPages;
   }
}
