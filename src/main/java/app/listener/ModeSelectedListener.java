package app.listener;

/** Told when an option list picks an entry, and when its popup closes. */
public interface ModeSelectedListener {
    void onDismiss();

    void onValueChanged(int index, Object value);
}
