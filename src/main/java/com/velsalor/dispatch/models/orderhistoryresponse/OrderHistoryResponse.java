/*
 * List of order history items used as a response type, built as an ArrayList. Its Object-typed
 * contains, indexOf, lastIndexOf and remove accept only OrderHistoryResponseItem arguments, which
 * they pass through typed overloads to ArrayList. Any other argument, null included, gets false or
 * -1 without a search, so a stored null element is never found or removed this way.
 */
package com.velsalor.dispatch.models.orderhistoryresponse;

import java.util.ArrayList;

public final class OrderHistoryResponse extends ArrayList<OrderHistoryResponseItem> {
   public static final int $stable = 0;

   public boolean contains(OrderHistoryResponseItem element) {
      return super.contains(element);
   }

   public int getSize() {
      return super.size();
   }

   public int indexOf(OrderHistoryResponseItem element) {
      return super.indexOf(element);
   }

   public int lastIndexOf(OrderHistoryResponseItem element) {
      return super.lastIndexOf(element);
   }

   /**
    * removeAtIndex goes through removeAt to ArrayList.remove(int), returning the removed item and
    * throwing IndexOutOfBoundsException for an index outside 0 to size minus one.
    */
   public final OrderHistoryResponseItem removeAtIndex(int index) {
      return removeAt(index);
   }

   public OrderHistoryResponseItem removeAt(int index) {
      return super.remove(index);
   }

   @Override
   public final int size() {
      // getSize calls super.size(), so this override does not recurse.
      return getSize();
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof OrderHistoryResponseItem)) {
         return false;
      }
      return contains((OrderHistoryResponseItem) element);
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof OrderHistoryResponseItem)) {
         return -1;
      }
      return indexOf((OrderHistoryResponseItem) element);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof OrderHistoryResponseItem)) {
         return -1;
      }
      return lastIndexOf((OrderHistoryResponseItem) element);
   }

   public boolean remove(OrderHistoryResponseItem element) {
      return super.remove(element);
   }

   @Override
   public final boolean remove(Object element) {
      if (!(element instanceof OrderHistoryResponseItem)) {
         return false;
      }
      return remove((OrderHistoryResponseItem) element);
   }
}
