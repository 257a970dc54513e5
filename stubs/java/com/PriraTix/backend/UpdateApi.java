// Stand-in for the app's PHP backend: the update check (update/update.php) and the download it points at.
package com.PriraTix.backend;

import java.nio.charset.StandardCharsets;

public final class UpdateApi {

    private UpdateApi() {
    }

    public static void register() {
        // The current release: versionCode and versionName as in the app's manifest. A test raises them to offer an update.
        Store.settings.putIfAbsent("version", "1");
        Store.settings.putIfAbsent("versionName", "1.0");
        Store.settings.putIfAbsent("notes", "修复了已知问题");

        // ver = the app's versionCode. "100" = up to date; else the XML the app reads (updateFileUrl has no scheme).
        // UTF-8 with no charset in Content-Type: the app decodes ISO-8859-1 and then re-decodes `name` as UTF-8.
        Backend.route("update/update.php", r -> {
            r.contentType = "text/html";
            String version = Store.settings.get("version");
            if (r.get("ver").equals(version)) return "100";
            String versionName = Store.settings.get("versionName");
            String fileName = "PriraTix_" + versionName + ".apk";
            Store.putFile("update/" + fileName, ("PriraTix " + versionName + " (" + version + ")\n").getBytes(StandardCharsets.UTF_8));
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n"
                    + "<updateFileName>" + fileName + "</updateFileName>\n"
                    + "<updateFileUrl>" + r.host + "/update/" + fileName + "</updateFileUrl>\n"
                    + "<version>" + versionName + "</version>\n"
                    + "<name>" + Store.settings.get("notes") + "</name>\n</update>";
        });
    }
}
