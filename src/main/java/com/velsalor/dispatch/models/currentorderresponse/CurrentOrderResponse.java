/*
 * List of current order items used as a response type. It is an ArrayList whose Object-typed
 * lookup and removal methods check the argument's type first, then pass it to typed overloads that
 * call the ArrayList versions. A null or foreign-typed argument therefore gets false from contains
 * and remove and -1 from indexOf and lastIndexOf, even when a null element is stored.
 */
package com.velsalor.dispatch.models.currentorderresponse;

import java.util.ArrayList;

public final class CurrentOrderResponse extends ArrayList<CurrentOrderResponseItem> {
   public static final int $stable = 0;

   public boolean contains(CurrentOrderResponseItem element) {
      return super.contains(element);
   }

   public int getSize() {
      return super.size();
   }

   public int indexOf(CurrentOrderResponseItem element) {
      return super.indexOf(element);
   }

   public int lastIndexOf(CurrentOrderResponseItem element) {
      return super.lastIndexOf(element);
   }

   /**
    * removeAtIndex goes through removeAt to ArrayList.remove(int), returning the removed item and
    * throwing IndexOutOfBoundsException for an index outside 0 to size minus one.
    */
   public final CurrentOrderResponseItem removeAtIndex(int index) {
      return removeAt(index);
   }

   public CurrentOrderResponseItem removeAt(int index) {
      return super.remove(index);
   }

   @Override
   public final int size() {
      // getSize calls super.size(), so this override does not recurse.
      return getSize();
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof CurrentOrderResponseItem)) {
         return false;
      }
      return contains((CurrentOrderResponseItem) element);
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof CurrentOrderResponseItem)) {
         return -1;
      }
      return indexOf((CurrentOrderResponseItem) element);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof CurrentOrderResponseItem)) {
         return -1;
      }
      return lastIndexOf((CurrentOrderResponseItem) element);
   }

   public boolean remove(CurrentOrderResponseItem element) {
      return super.remove(element);
   }

   @Override
   public final boolean remove(Object element) {
      if (!(element instanceof CurrentOrderResponseItem)) {
         return false;
      }
      return remove((CurrentOrderResponseItem) element);
   }
}
