package zenvavik.service;

/**
 * Retrofit interface for the user endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface UserService {
}
