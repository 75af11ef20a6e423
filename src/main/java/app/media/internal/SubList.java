/*
 * A read-only window of length elements over another ImmutableList, starting offset elements in;
 * it copies nothing and reads through to the source.
 */
package app.media.internal;

public final class SubList extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList source;

    public SubList(ImmutableList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getStartOffset() {
        return this.source.getStartOffset() + this.offset;
    }

    @Override
    public final int getEndOffset() {
        return this.source.getStartOffset() + this.offset + this.length;
    }

    @Override
    public final Object[] getBackingArray() {
        return this.source.getBackingArray();
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        // Bounds are checked against length before shifting by offset, so index 0 reads source
        // element offset.
        return this.source.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Re-slices the source rather than this view, so views never nest: subList(1, 3) on a view
        // with offset 2 asks the source for (3, 5).
        return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
