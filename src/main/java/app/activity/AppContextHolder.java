package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's base screens build on.
 */
public class AppContextHolder extends AppCompatActivity {
}
