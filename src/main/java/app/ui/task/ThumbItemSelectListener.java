package app.ui.task;

/**
 * The listener a thumbnail strip keeps for the picture preview; the strip's scroll handler reaches
 * the preview screen through it.
 */
public interface ThumbItemSelectListener {
}
