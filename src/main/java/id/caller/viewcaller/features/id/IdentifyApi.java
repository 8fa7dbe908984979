/*
 * Retrofit endpoints: identify posts a JSON array of requests and emits the matches; reportSpam
 * posts one request and just completes.
 */
package id.caller.viewcaller.features.id;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdentifyApi {

    @POST("/identify")
    Single<List<CallerIdResponse>> identify(@Body List<CallerIdRequest> body);

    @POST("/spamReport")
    Completable reportSpam(@Body CallerIdRequest request);
}
