/*
 * Implements file moves and metadata lookup with java.nio.file, turning each FilePath into a Path
 * through the UTF-8 string of its bytes. atomicMove turns a missing source into
 * FileNotFoundException and reports an unsupported atomic move as a failure. metadataOrNull reads
 * basic attributes without following symlinks, records a symlink's target, and turns zero
 * timestamps into null. Checked exceptions are rethrown without being declared.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends FileSystemBase {
   /**
    * A time of exactly 0 ms, the epoch, counts as unknown and gives null; any other value,
    * negative included, is boxed, so 1500 ms after the epoch gives 1500.
    */
   public static Long toMillisOrNull(FileTime time) {
      long millis = time.toMillis();
      Long boxed = millis;
      if (millis != 0L) {
         return boxed;
      }

      return null;
   }

   @Override
   public final void atomicMove(FilePath source, FilePath target) {
      try {
         try {
            Path sourcePath = Paths.get(source.bytes.utf8());
            Path targetPath = Paths.get(target.bytes.utf8());
            // REPLACE_EXISTING lets the move overwrite an existing target, and ATOMIC_MOVE makes
            // it all-or-nothing or throw.
            Files.move(sourcePath, targetPath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
         } catch (NoSuchFileException e) {
            throw new FileNotFoundException(e.getMessage());
         } catch (UnsupportedOperationException e) {
            // An unsupported atomic move is reported through ErrorReporter2.fail instead of
            // falling back to a non-atomic move.
            ErrorReporter2.fail("atomic move not supported");
         }

      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   @Override
   public final FileMetadata metadataOrNull(FilePath filePath) {
      try {
         Path path = Paths.get(filePath.bytes.utf8());
         Long none = null;

         BasicFileAttributes attributes;
         try {
            // NOFOLLOW_LINKS reads a symlink's own attributes so isSymbolicLink can detect it; any
            // FileSystemException, NoSuchFileException included, makes the path count as absent,
            // while other IOExceptions propagate.
            attributes = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
         } catch (FileSystemException e) {
            return null;
         }

         Path linkTarget;
         if (attributes.isSymbolicLink()) {
            // The target is taken as stored in the link, so a relative target stays relative and
            // is not resolved against the link's directory.
            linkTarget = Files.readSymbolicLink(path);
         } else {
            linkTarget = null;
         }

         boolean regularFile = attributes.isRegularFile();
         boolean directory = attributes.isDirectory();
         FilePath symlinkTarget;
         if (linkTarget == null) {
            symlinkTarget = null;
         } else {
            String separator = FilePath.DIRECTORY_SEPARATOR;
            symlinkTarget = PathFactory.toPath(linkTarget.toString());
         }

         // For a symlink this is the size of the link entry itself, because links were not
         // followed above.
         Long size = attributes.size();
         FileTime creationTime = attributes.creationTime();
         Long createdAtMillis;
         if (creationTime != null) {
            createdAtMillis = toMillisOrNull(creationTime);
         } else {
            createdAtMillis = null;
         }

         FileTime modifiedTime = attributes.lastModifiedTime();
         Long lastModifiedAtMillis;
         if (modifiedTime != null) {
            lastModifiedAtMillis = toMillisOrNull(modifiedTime);
         } else {
            lastModifiedAtMillis = null;
         }

         FileTime accessTime = attributes.lastAccessTime();
         Long lastAccessedAtMillis;
         if (accessTime != null) {
            lastAccessedAtMillis = toMillisOrNull(accessTime);
         } else {
            lastAccessedAtMillis = none;
         }

         return new FileMetadata(regularFile, directory, symlinkTarget, size, createdAtMillis, lastModifiedAtMillis, lastAccessedAtMillis);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   @Override
   public final String toString() {
      return "NioSystemFileSystem";
   }

   // Throws checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
