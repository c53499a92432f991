package app.consent;

/** Tells which of its store's two checks pass for an SDK at one moment. */
public interface c_2 {

    a_2 a(String sdk);

    enum a_2 { NONE, SDK, GLOBAL, COMBINED }
}
