// Stands in for the app's renamed activity base (an AppCompatActivity subclass).
package e;

import androidx.appcompat.app.AppCompatActivity;

public class d extends AppCompatActivity {
}
