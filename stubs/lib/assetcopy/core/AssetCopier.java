// Replacement for an asset-copy library that no registry here serves, with the members this app
// calls: it lists the files below an assets folder and writes one stream to a file.
package lib.assetcopy.core;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetCopier {
    public final Context context;
    public CopyListener listener;
    public String oriPath;
    public String desPath;

    public AssetCopier(Context context) {
        this.context = context;
    }

    /** Every file path below path, into list (a new one when null); a name with no entries is a file. */
    public List<String> listAssets(Context context, String path, List<String> list) throws IOException {
        if (list == null) list = new ArrayList<>();
        String[] names = context.getAssets().list(path);
        if (names == null || names.length == 0) {
            list.add(path);
        } else {
            for (String name : names) listAssets(context, path.isEmpty() ? name : path + "/" + name, list);
        }
        return list;
    }

    /** Copies input into file, making its parent folders; false when they can't be made. */
    public boolean writeToFile(File file, InputStream input) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return true;
    }
}
