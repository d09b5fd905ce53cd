/*
 * Contract for obtaining an ApiClient, either bound to an Endpoint or a default.
 */
package app.line;

import app.api.ApiClient;
import app.endpoint.Endpoint;

public interface ApiFactory {
    ApiClient create(Endpoint endpoint);

    ApiClient getDefault();
}
