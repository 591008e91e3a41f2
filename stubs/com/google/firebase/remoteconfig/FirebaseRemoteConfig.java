// Stand-in for Firebase Remote Config: the server is replaced by a local source. The system
// property firebase.remoteconfig.file, or else the environment variable
// FIREBASE_REMOTE_CONFIG_FILE, names a java.util.Properties file of published parameters
// (key=value). fetchAndActivate reads it (at every call) and activates its values; with no file
// named it activates none; a named file that can't be read fails the Task with the IOException.
// No values are built in: a missing key gives "" and false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";
    public static final String FILE_ENV = "FIREBASE_REMOTE_CONFIG_FILE";

    private static final Set<String> TRUE_VALUES = new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) path = System.getenv(FILE_ENV);
        Properties published = new Properties();
        if (path != null && !path.isEmpty()) {
            try (InputStream in = new FileInputStream(path)) {
                published.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        active = published;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).trim().toLowerCase(Locale.ROOT));
    }
}
