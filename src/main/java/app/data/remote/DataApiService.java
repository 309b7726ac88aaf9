package app.data.remote;

/**
 * The key under which the program binds its data layer; every call is a MetaDataApiService call.
 */
public interface DataApiService extends MetaDataApiService {
}
