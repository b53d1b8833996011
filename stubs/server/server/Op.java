package server;

import com.google.gson.JsonElement;

/**
 * What one endpoint does: its answer becomes the reply's "data".
 */
public interface Op {
    JsonElement run(Call call) throws ApiError;
}
