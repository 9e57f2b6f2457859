package zenvavik.service;

/**
 * Retrofit interface for the field endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface FieldService {
}
