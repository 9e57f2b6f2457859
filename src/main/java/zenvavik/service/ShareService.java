package zenvavik.service;

/**
 * Retrofit interface for the share endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface ShareService {
}
