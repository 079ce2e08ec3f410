package unnamed;

public interface ClassAdapterFactory {
    boolean supports(Class cls);

    TypeAdapter getAdapter(Class cls);
}
