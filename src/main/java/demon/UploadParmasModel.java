/*
 * Builds upload parameters for a file tied to a business type, order and user, plus the app
 * version and platform.
 */
package demon;

import com.ixreren.worker.TApplication;

import utils.Tools;

public class UploadParmasModel {
    public String bus_type;
    public String file_url;
    public String order_id;
    public String user_id;
    /**
     * Evaluated once for each new instance, so the version is read from the application object
     * when the model is created.
     */
    public String app_version = Tools.getVersion(TApplication.gettApplication());
    public String platform="App_Worker";
}
