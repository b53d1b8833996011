// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;

/**
 * What one endpoint does: its answer becomes the reply's "data".
 */
public interface Op {
    JsonElement run(Call call) throws ApiError;
}
