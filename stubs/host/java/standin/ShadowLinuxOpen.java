// A fix for Robolectric 4.18.1's ShadowLinux.open, which picks the RandomAccessFile mode from the
// permission bits instead of the open flags, so every read-only open (BitmapFactory.decodeFile)
// of a missing file creates it empty. This one reads the flags, as Linux does.
package standin;

import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowLinuxOpen extends ShadowLinux {
    @Implementation
    protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        try {
            // Write opens create missing files even without O_CREAT, unlike Linux.
            return new RandomAccessFile(path, (flags & OsConstants.O_ACCMODE) == OsConstants.O_RDONLY ? "r" : "rw").getFD();
        } catch (IOException e) {
            throw new ErrnoException("open", OsConstants.ENOENT);
        }
    }
}
