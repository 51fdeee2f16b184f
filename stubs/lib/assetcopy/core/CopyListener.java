// Replacement for an asset-copy library that no registry here serves: the events of a copy.
package lib.assetcopy.core;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface CopyListener {
    void pending(AssetCopier copier, String oriPath, String desPath, List<String> names);

    void progress(AssetCopier copier, File currentFile, int progress);

    void completed(AssetCopier copier, Map<File, Boolean> results);

    void error(AssetCopier copier, Throwable e);
}
