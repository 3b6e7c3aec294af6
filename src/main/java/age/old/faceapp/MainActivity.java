package age.old.faceapp;

import android.net.Uri;

public class MainActivity {
    // The photo that the editor shows.
    public static Uri selectedImageUri;
}
