/*
 * Holds several unrelated roles that share four untyped fields plus a boolean. Each constructor
 * fills those fields with different types, and each method casts them back, so a method works only
 * on an instance built by the matching constructor. Built from a File, it reads and writes a cache
 * index file with a versioned, optionally encrypted, hash-checked format. Built from a layout
 * node, it runs pointer input through hit testing and dispatch. Built from an activity and lists,
 * it turns server-list results into video items and posts UI updates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.node.g;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import androidx.media3.common.util.Assertions;

public final class CacheIndex implements IndexStorage, ServerListListener {

    /**
     * Pointer-input role: owner is the root node hit-tested in process, storage produces pointer
     * changes, and writer collects hit results.
     */
    public CacheIndex(androidx.compose.ui.node.g layoutNode) {
        Preconditions.checkNotNull(layoutNode, "root");
        this.owner = layoutNode;
        this.storage = new PointerChangeProducer(2);
        this.writer = new HitResultList();
    }

    public final Object owner;
    public final Object storage;
    public Object cache;
    public Object writer;
    /**
     * Its meaning depends on the role. For the index file it means unsaved changes. In process it
     * blocks reentrant calls. For the server list it is a flag passed on to the UI tasks.
     */
    public boolean dirty;

    // Hash of an entry as stored in the index; versions before 2 hash the content length.
    public static int hashEntry(CacheEntry entry, int version) {
        // For example, id 3 and key "a" (hashCode 97) give 93 + 97 = 190. With version 2 the
        // result is metadata.hashCode() + 5890. With version 1 and content length 10 it is 190 *
        // 31 + 10 = 5900.
        int hash = entry.id * 31;
        hash = entry.key.hashCode() + hash;
        if (version < 2) {
            long length = ContentMetadataUtil.getContentLength(entry.metadata);
            return hash * 31 + (int) (length ^ length >>> 32);
        }
        return entry.metadata.hashCode() + hash * 31;
    }

    public static CacheEntry readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        EntryMetadata metadata;
        // Before version 2 the file holds only a content length, which is turned into metadata
        // with that single "exo_len" value.
        if (version < 2) {
            long length = input.readLong();
            MetadataMutations mutations = new MetadataMutations(0);
            mutations.set(length, "exo_len");
            metadata = EntryMetadata.EMPTY.withChanges(mutations);
        } else {
            metadata = MetadataIo.read(input);
        }
        return new CacheEntry(id, key, metadata);
    }

    @Override
    public void onFailure() {
        TvDetailsActivity owner = (TvDetailsActivity) this.writer;
        ProgressBar progressBar = (ProgressBar) this.cache;
        List list = (List) this.storage;
        boolean dirty = this.dirty;
        // The failure update runs on the UI thread with the progress bar, the storage list and the
        // flag.
        owner.runOnUiThread(new UiUpdateTask(1, this, progressBar, list, dirty));
    }

    @Override
    public void onSuccess(ArrayList params) {

        TvDetailsActivity owner = (TvDetailsActivity) this.writer;
        Object storage = this.owner;
        // Items already in this list are not added again.
        List existing = (List) storage;
        ArrayList filteredList = new ArrayList();

        for (Object item : params) {

            ServerLink it = (ServerLink) item;
            // Skips null items, items with an empty server name, and items whose server name is
            // "netu" in any letter case.
            if (it == null) continue;
            String serverLink = it.server;
            if (TextUtils.isEmpty(serverLink) || "netu".equalsIgnoreCase(serverLink)) continue;

            String decodedLink = it.url;
            String language = it.language;

            VideoItem video = new VideoItem();
            video.setTitle(serverLink);
            // Server names that match the listed hosts get a fixed suffix added to their title.
            if (serverLink.matches(".*(plustream|streamwish|filemoon|voex|dood|vidhide).*")) {
                video.setTitle(serverLink +"topstartserver");
            }

            // One host in the link is rewritten to another, and two server names get a fixed query
            // parameter appended; all other links are used unchanged.
            if (decodedLink.contains("doodstream")) {
                video.setStreamUrl(decodedLink.replace("doodstream.com", "dood.li"));
            } else if (serverLink.contains("streamwish")) {
                video.setStreamUrl(decodedLink+"?popop=streamwish");
            } else if (serverLink.contains("vidhide")) {
                video.setStreamUrl(decodedLink+"?popop=vidhide");
            } else {
                video.setStreamUrl(decodedLink);
            }

            video.setServerType(language);

            // request headers for each stream
            video.setHeader1("User-Agent");
            video.setHeader1Value("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
            video.setHeader2("Accept");
            video.setHeader2Value("text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8");
            video.setHeader3("Accept-Language");
            video.setHeader3Value("es-ES,es;q=0.9,en;q=0.8");
            video.setHeader4("Accept-Encoding");
            video.setHeader4Value("gzip, deflate, br");
            video.setHeader5("Referer");
            // The Referer is the stream link itself.
            video.setHeader5Value(decodedLink);

            // English label when the server name marks it, Spanish (Latin) otherwise
            if (serverLink.contains("*SERVIDOR EN INGLES*")) {
                video.setLanguage(owner.getString(R.string.details_language_english_label));
            } else {
                video.setLanguage(owner.getString(R.string.details_language_spanish_latin_label));
            }

            // avoid duplicates in the movie list
            if (!TvDetailsActivity.containsServer(existing, video) &&
                    !TvDetailsActivity.containsServer(filteredList, video)
            ) {
                filteredList.add(video);
            }
        }
        List filterstorage = (List) this.owner;
        ProgressBar progressBar = (ProgressBar) this.cache;
        TvDetailsActivity activity = owner;
        // The list update is posted to the UI thread because this callback may run elsewhere.
        activity.runOnUiThread((Runnable) (new ServerListUpdateTask(this, filterstorage, filteredList, progressBar, this.dirty, (List) this.storage)));

    }

    public int process(PointerEventBatch event, AndroidComposeView view, boolean isInBounds) {
        SharedDelegate tracker = (SharedDelegate) this.cache;
        HitResultList hitResult = (HitResultList) this.writer;
        // Returns 0 right away when a call is already in progress, for example when dispatch
        // re-enters process.
        if (this.dirty) {
            return 0;
        }
        int dispatched;
        try {
            this.dirty = true;
            PointerEventBatch produced = ((PointerChangeProducer) this.storage).produce(event, view);
            LinkedHashMap changes = (LinkedHashMap) produced.changes;
            // While any pointer is or was pressed, only newly pressed pointers are hit-tested.
            boolean anyDown = false;
            for (PointerChange change : (Iterable<PointerChange>) changes.values()) {
                if (change.pressed || change.previousPressed) {
                    anyDown = true;
                    break;
                }
            }
            for (PointerChange change : (Iterable<PointerChange>) changes.values()) {
                if (anyDown) {
                    Preconditions.checkNotNull(change, "<this>");
                    // When some pointer is or was pressed, only pointers that have just gone down
                    // are hit-tested. When none is pressed, as with hover, every change is
                    // hit-tested.
                    if (!(!change.previousPressed && change.pressed)) {
                        continue;
                    }
                }
                // Type 1 is passed to the hit test as a touch.
                boolean isTouch = change.type == 1;
                androidx.compose.ui.node.g root = (androidx.compose.ui.node.g) this.owner;
                long position = change.position;
                HitResultList result = (HitResultList) this.writer;
                // writer and hitResult are the same list, so the hit path is read here, stored
                // under the pointer id, and then cleared for the next pointer.
                root.o(position, result, isTouch, true);
                if (!hitResult.isEmpty()) {
                    tracker.addHitPath(change.id, hitResult);
                    hitResult.clear();
                }
            }
            ((NodeParent) tracker.root).removeDetached();
            // Hit paths of removed nodes are dropped before dispatch. The result is 1 when
            // dispatchChanges returns true.
            dispatched = tracker.dispatchChanges(produced, isInBounds) ? 1 : 0;
            for (PointerChange change : (Iterable<PointerChange>) changes.values()) {
                Preconditions.checkNotNull(change, "<this>");
                long previous = change.previousPosition;
                long position = change.position;
                OffsetMath.isEqual(OffsetFactory.of(OffsetMath.getX(position) - OffsetMath.getX(previous),
                        OffsetMath.getY(position) - OffsetMath.getY(previous)), OffsetMath.ZERO);
            }
        } finally {
            // Reset in finally so an exception does not leave later calls blocked.
            this.dirty = false;
        }
        return dispatched;
    }

    public void clearCache() {
        // Does nothing while process is running. Otherwise it forgets the previous pointer data,
        // sends a cancel to each child of the tracker root, and then removes all children.
        if (!this.dirty) {
            ((PointerChangeProducer) this.storage).previousData.clear();
            NodeParent root = (NodeParent) ((SharedDelegate) this.cache).root;
            NodeVector children = root.children;
            int size = children.size;
            if (size > 0) {
                Object[] content = children.content;
                int i = 0;
                do {
                    ((HitNode) content[i]).dispatchCancel();
                } while (++i < size);
            }
            root.children.clear();
        }
    }

    @Override
    public void delete() {
        AtomicFileHelper file = (AtomicFileHelper) this.storage;
        ((File) file.baseFile).delete();
        ((File) file.backupFile).delete();
    }

    @Override
    public void onUpdate(CacheEntry entry) {
        // Only marks the index as changed; the write happens on the next storeIncremental.
        this.dirty = true;
    }

    @Override
    public boolean exists() {
        AtomicFileHelper file = (AtomicFileHelper) this.storage;
        // A backup file alone also counts, because load restores it.
        return ((File) file.baseFile).exists() || ((File) file.backupFile).exists();
    }

    @Override
    public void initialize(long uid) {
    }

    @Override
    public void load(HashMap map, SparseArray array) {
        // Must not be called while there are unsaved changes.
        Assertions.checkState(!this.dirty);
        Cipher cipher = (Cipher) this.owner;
        AtomicFileHelper file = (AtomicFileHelper) this.storage;
        File baseFile = (File) file.baseFile;
        File backupFile = (File) file.backupFile;
        if (!baseFile.exists() && !backupFile.exists()) {
            return;
        }
        DataInputStream input = null;
        boolean valid = false;
        try {
            // A backup file takes precedence: the base file is deleted and replaced by the backup.
            if (backupFile.exists()) {
                baseFile.delete();
                backupFile.renameTo(baseFile);
            }
            BufferedInputStream buffered = new BufferedInputStream(new FileInputStream(baseFile));
            input = new DataInputStream(buffered);
            int version = input.readInt();
            // Only versions 0 to 2 are read. Any other version leaves valid false, so the index is
            // cleared and its files deleted.
            if (version >= 0 && version <= 2) {
                // flag bit 1 marks an encrypted index, which needs a cipher
                boolean encrypted = (input.readInt() & 1) != 0;
                // An encrypted index is read only when a cipher is present. The instance built
                // from a File has no cipher, so an encrypted index is treated as invalid.
                if (!encrypted || cipher != null) {
                    if (encrypted) {
                        // A 16-byte IV follows the flags. Everything after it is read through the
                        // cipher.
                        byte[] iv = new byte[16];
                        input.readFully(iv);
                        IvParameterSpec spec = new IvParameterSpec(iv);
                        try {
                            SecretKeySpec key = (SecretKeySpec) this.cache;
                            cipher.init(Cipher.DECRYPT_MODE, key, spec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                            throw new IllegalStateException(e);
                        }
                        input = new DataInputStream(new CipherInputStream(buffered, cipher));
                    }
                    int count = input.readInt();
                    int hashSum = 0;
                    for (int i = 0; i < count; i++) {
                        CacheEntry entry = readEntry(version, input);
                        String key = entry.key;
                        map.put(key, entry);
                        array.put(entry.id, key);
                        hashSum += hashEntry(entry, version);
                    }
                    int storedHash = input.readInt();
                    // The index is valid only if the stored hash equals the sum of the entry
                    // hashes and no bytes follow it. Truncated data causes an IOException, which
                    // also marks it invalid.
                    boolean atEnd = input.read() == -1;
                    valid = storedHash == hashSum && atEnd;
                }
            }
        } catch (IOException e) {
            valid = false;
        } finally {
            if (input != null) {
                IoUtil.closeQuietly(input);
            }
        }
        if (valid) {
            return;
        }
        // On any failure, the entries added so far are removed and both files are deleted, so the
        // cache starts empty.
        map.clear();
        array.clear();
        baseFile.delete();
        backupFile.delete();
    }

    @Override
    public void onRemove(CacheEntry entry, boolean wasRemoved) {
        // Only marks the index as changed.
        this.dirty = true;
    }

    @Override
    public void storeFully(HashMap map) throws IOException {
        AtomicFileHelper file = (AtomicFileHelper) this.storage;
        DataOutputStream stream = null;
        try {
            AtomicOutput output = file.startWrite();
            ReusableOutputStream buffered = (ReusableOutputStream) this.writer;
            if (buffered == null) {
                // The buffered stream is created once and reused on later writes.
                this.writer = new ReusableOutputStream(output);
            } else {
                buffered.reset(output);
            }
            stream = new DataOutputStream((ReusableOutputStream) this.writer);
            // version 2, no flags
            stream.writeInt(2);
            stream.writeInt(0);
            // Layout: version, flags, entry count, then each id, key and metadata, then the sum of
            // the version-2 entry hashes that load checks.
            stream.writeInt(map.size());
            Iterator iterator = map.values().iterator();
            int hashSum = 0;
            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();
                stream.writeInt(entry.id);
                stream.writeUTF(entry.key);
                MetadataIo.write(entry.metadata, stream);
                hashSum += hashEntry(entry, 2);
            }
            stream.writeInt(hashSum);
            stream.close();
            ((File) file.backupFile).delete();
        } catch (Throwable e) {
            // On failure the stream is closed quietly and the error rethrown. dirty stays true, so
            // the next storeIncremental tries again.
            IoUtil.closeQuietly(stream);
            throw e;
        }
        this.dirty = false;
    }

    @Override
    public void storeIncremental(HashMap map) throws IOException {
        // Writes only when something changed since the last successful store.
        if (!this.dirty) {
            return;
        }
        this.storeFully(map);
    }

    public CacheIndex(Context context) {
        this.owner = context;
        this.storage = DefaultStorage.DEFAULT;
    }

    public CacheIndex(File file) {
        // No cipher or key: files can be stored and read only unencrypted.
        this.owner = null;
        this.cache = null;
        this.storage = new AtomicFileHelper(file);
    }

    /**
     * Server-list role: writer is the activity, owner the existing list, cache the progress bar,
     * and storage a second list.
     */
    public CacheIndex(TvDetailsActivity activity, ArrayList existing, ProgressBar progressBar, boolean dirty, ArrayList list) {
        this.writer = activity;
        this.owner = existing;
        this.cache = progressBar;
        this.dirty = dirty;
        this.storage = list;
    }
}
