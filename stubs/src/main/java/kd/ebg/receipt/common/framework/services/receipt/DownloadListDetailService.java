// Host stand-in for the platform's store of receipt lists, in memory: the host saves a task's list under its id.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> lists = new ConcurrentHashMap<>();

    public void save(long refId, List<DownloadListDetail> details) {
        lists.put(refId, details);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return lists.getOrDefault(refId, Collections.emptyList());
    }
}
