// Stand-in for a shrunk helper inside the China Telecom account SDK package (bundled in Shanyan), R8-merged:
// its callers use a(path) as "a file exists at this path".
package cn.com.chinatelecom.account.api.e;

import java.io.File;

public class m_2 {
    public static boolean a(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
