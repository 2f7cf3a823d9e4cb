// Stand-in for the support library's activity class, which no registry serves under this name:
// MainActivity uses only what android.app.Activity itself has.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
