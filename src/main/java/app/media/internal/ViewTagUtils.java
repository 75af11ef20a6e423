/*
 * Walks the views yielded by a sequence built from AllViewsBlock for the given view, making sure
 * each one has a ListenerHolder stored under a fixed tag id.
 */
package app.media.internal;

import android.view.View;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import coroutines.ContinuationBlock;
import kotlin.jvm.internal.Intrinsics;
import sequences.SequenceIterator;
import viewtags.ListenerHolder;
import viewtree.AllViewsBlock;

public abstract class ViewTagUtils {

   public static final void clearViewTags(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      ContinuationBlock block = new AllViewsBlock(view, null);
      SequenceIterator iterator = new SequenceIterator();
      // nextStep must be set before the loop, since hasNext and next are driven through this
      // iterator.
      iterator.nextStep = block.create(iterator, iterator);

      while(iterator.hasNext()) {
         View child = (View)iterator.next();
         ListenerHolder holder = (ListenerHolder)child.getTag(2131297129);
         // A holder is created and stored on first visit, so later reads of this tag find one.
         if (holder == null) {
            holder = new ListenerHolder();
            child.setTag(2131297129, holder);
         }

         ArrayList listeners = holder.listeners;
         int lastIndex = CollectionsKt.getLastIndex(listeners);
         if (-1 < lastIndex) {
            listeners.get(lastIndex).getClass();
            throw new ClassCastException();
         }
      }

   }
}
