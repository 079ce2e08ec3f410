package unnamed;

// The creator profile save whose answer carried no id (AppDataHub case 8): CreatorManager.loadByCode looked the creator up by
// its code and saved the id it found; the profile takes that id and the save is reported to the dialog's callback, or the
// lookup's error.
public final class CodeLookupCallback implements CreatorCallback {
    public final AppDataHub hub;
    public final CreatorDetails profile;

    public CodeLookupCallback(AppDataHub hub, CreatorDetails profile) {
        this.hub = hub;
        this.profile = profile;
    }

    @Override
    public void onSuccess(Object value, String message) {
        profile.setId((String) value);
        ((CreatorCallback) hub.source).onSuccess(profile, "Perfil de creador guardado.");
    }

    @Override
    public void onError(String message) {
        ((CreatorCallback) hub.source).onError(message);
    }
}
