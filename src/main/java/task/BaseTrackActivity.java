package task;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the oldest tracking screens. widget.PanProgress takes one as the listener of its handles
 * (setPanProgressInterface), and calls nothing on it.
 */
public abstract class BaseTrackActivity extends AppCompatActivity {
}
