/*
 * Checks whether a newer application version is published, through a single shared instance.
 * setVersions stores the descriptor URL, the text that marks the version line and the running
 * version, and then calls fetch. onResponse scans the response lines for the first line that holds
 * the marker. It compares the version found there with the current one and reports the result to
 * the VersionListener.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class UpdateChecker extends BaseController
        implements RequestSource
{

    /**
     * Created on the first getInstance call and then reused.
     */
    private static UpdateChecker instance = null;
    private String jadUrl = "";
    private String versionPrefix = "";
    /**
     * Stays {0, 0, 0} until setVersions parses the running version.
     */
    private int[] currentVersion = {
        0, 0, 0
    };
    private VersionListener versionListener = null;


    public static UpdateChecker getInstance()
    {
        if(instance == null)
            instance = new UpdateChecker();
        return instance;
    }

    private UpdateChecker()
    {
    }

    public final void setListener(VersionListener listener)
    {
        versionListener = listener;
    }

    public final String buildUrl()
    {
        // The descriptor at jadUrl is fetched. It is empty until setVersions supplies one.
        if(jadUrl.length() > 0)
            return jadUrl;
        else
            return "";
    }

    public final void onResponse(InputStream stream, int status)
    {
        // With no connection, the base listener shows the error and the version listener is not
        // called.
        if(status == ErrorMessages.NO_CONNECTION_ERROR)
        {
            if(getListener() != null)
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            return;
        }
        LineReader linereader = new LineReader(stream);
        for(String line = linereader.readLine(); line != null; line = linereader.readLine())
        {
            AppUtils.logDebug(line);
            int index;
            if((index = line.indexOf(versionPrefix)) == -1)
                continue;
            // The marker and one more character are skipped: with marker "V", the line "V: 1.4.0"
            // leaves " 1.4.0", which the trim turns into "1.4.0".
            line = line.substring(index + (versionPrefix.length() + 1), line.length());
            String versionText = line.trim();
            int version[];
            // The first part that differs decides, checking major, then minor, then micro: a
            // current 1.3.9 against 1.4.0 is newer because 4 > 3, and equal versions count as not
            // newer.
            if((version = parseVersion(versionText))[0] != currentVersion[0] ? version[0] > currentVersion[0] : version[1] != currentVersion[1] ? version[1] > currentVersion[1] : version[2] > currentVersion[2])
            {
                AppUtils.logDebug("------------>   Update available  <------ version = " + versionText + "  ---------");
                if(versionListener != null)
                {
                    versionListener.isNewVersionAvailable(true);
                    return;
                }
            } else
            {
                AppUtils.logDebug("------------>   Update not available  <----- version = " + versionText + "  ----------");
                if(versionListener != null)
                {
                    versionListener.isNewVersionAvailable(false);
                    return;
                }
            }
            // Reached only when no listener is set, so any line after the first matching one is
            // never examined.
            break;
        }

    }

    public final void setVersions(String version, String jadUrl, String versionPrefix)
    {
        this.jadUrl = jadUrl;
        this.versionPrefix = versionPrefix;
        currentVersion = parseVersion(version);
        // Both fields are stored before fetch so that buildUrl and onResponse see the new values.
        fetch();
    }

    private int[] parseVersion(String text)
    {
        int version[] = {
            0, 0, 0
        };
        String separator = ".";
        String rest = text;
        int index = text.indexOf(separator);
        Vector vector = new Vector();
        // Cuts the text at each "."; for "1.4.0" the parts "1" and "4" come from the loop and "0"
        // is added after it.
        for(; index >= 0; index = (rest = rest.substring(index + separator.length())).indexOf(separator))
        {
            vector.addElement(rest.substring(0, index));
        }

        vector.addElement(rest.trim());
        String parts[] = new String[vector.size()];
        if(vector.size() > 0)
        {
            for(int j = 0; j < vector.size(); j++)
                parts[j] = (String)vector.elementAt(j);

        }
        // Two parts leave micro at 0, so "2.5" becomes {2, 5, 0}. Otherwise the first three parts
        // are used, so a single part throws an index exception and a non-numeric part throws
        // NumberFormatException.
        if(parts.length == 2)
        {
            version[0] = Integer.parseInt(parts[0]);
            version[1] = Integer.parseInt(parts[1]);
        } else
        {
            version[0] = Integer.parseInt(parts[0]);
            version[1] = Integer.parseInt(parts[1]);
            version[2] = Integer.parseInt(parts[2]);
        }
        AppUtils.logDebug((new StringBuffer()).append("Major = ").append(version[0]).toString());
        AppUtils.logDebug((new StringBuffer()).append("Minor = ").append(version[1]).toString());
        AppUtils.logDebug((new StringBuffer()).append("Micro = ").append(version[2]).toString());
        return version;
    }
}
