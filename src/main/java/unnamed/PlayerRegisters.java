package unnamed;

/**
 * Access to the player's registers (PSRs and GPRs).
 * On the player the registers are read through RegisterBase; on a PC they are
 * simulated by PlayerSettings.
 */
public class PlayerRegisters
{
    private static PlayerRegisters instance = null;

    /**
     * Masks the 24 bits of a three-character code. All ones also marks an unset language.
     */
    private static final int INVALID_LANGUAGE = 0xFFFFFF;

    private RegisterBase backend;

    final RegisterMasks masks;

    public static PlayerRegisters getInstance()
    {
        if (instance == null)
        {
            // Created on first use. AppConfig.isOnPC picks the backend only once, at that point.
            instance = new PlayerRegisters();
        }
        return instance;
    }

    private PlayerRegisters()
    {
        if (AppConfig.isOnPC)
        {
            PlayerSettings settings = new PlayerSettings(this);
            settings.Initialize();
            backend = settings;
        }
        else
        {
            backend = new RegisterBase(this);
        }
        masks = new RegisterMasks(this);
    }

    public RegisterBase getBackend()
    {
        return backend;
    }

    public long getGPR(int i)
    {
        return backend.getGPR(i);
    }

    public void setGPR(int i, long value)
    {
        // The backend keeps 32 bits, so higher bits of value are dropped.
        backend.setGPR(i, (int) value);
    }

    public long getPSR(int i)
    {
        // Read as unsigned, so a register with its top bit set is never negative.
        return backend.getPSR(i) & 0xFFFFFFFFL;
    }

    // PSR 1: primary audio stream number
    public int getPsrOne()
    {
        return (int) getPSR(1) & 0xFF;
    }

    // PSR 2: PG/textST stream number, display flag in the highest bit
    public int getSubtitleStream()
    {
        return (int) getPSR(2) & RegisterMasks.LOW_12_MASK;
    }

    public boolean isSubtitleDisplayed()
    {
        return ((int) getPSR(2) & RegisterMasks.SIGN_BIT) != 0;
    }

    // PSR 3: angle number
    public int getCurrentAngle()
    {
        return (int) getPSR(3) & 0xFF;
    }

    // PSR 4: title number
    public int getPsrFour()
    {
        return (int) getPSR(4) & 0xFFFF;
    }

    // PSR 5: chapter number; callers count chapters from 0 when zeroBased is set
    public int getChapter(boolean zeroBased)
    {
        int chapter = (int) getPSR(5) & 0xFFFF;
        // Chapter 0 stays 0 even when zeroBased. Otherwise 1 becomes 0 and 3 becomes 2.
        if (zeroBased && chapter > 0)
        {
            chapter--;
        }
        return chapter;
    }

    // PSR 19: country code
    public int getPsrNineteen()
    {
        return (int) getPSR(19) & 0xFFFF;
    }

    public String getCountryCode()
    {
        return toLanguageString(getPsrNineteen());
    }

    // kept in GPR 507/508 beside the region and languages; no reader tells more of them
    public boolean isReserved()
    {
        return false;
    }

    public boolean isDebugMode()
    {
        return ProjectConfig.DEBUG_BUILD;
    }

    // PSR 20: region
    public int getPsrTwenty()
    {
        return (int) getPSR(20);
    }

    // PSR 18: the player's menu language (callers use it to pick the menu language)
    public String getPlayerMenuLanguage(boolean raw)
    {
        return getLanguage(18, raw);
    }

    // PSR 18 as a language code
    public int getPsrEighteen(boolean raw)
    {
        return fromLanguageString(getPlayerMenuLanguage(raw));
    }

    // PSR 16: the player's audio language (callers use it to pick the audio stream)
    public String getPlayerAudioLanguage(boolean raw)
    {
        return getLanguage(16, raw);
    }

    // PSR 17: the player's subtitle language
    public String getSubtitleLanguage(boolean raw)
    {
        return getLanguage(17, raw);
    }

    // raw: the register as it is, otherwise an unset language reads as English
    private String getLanguage(int psr, boolean raw)
    {
        int code = (int) getPSR(psr) & INVALID_LANGUAGE;
        if (!raw && (code == INVALID_LANGUAGE || code == 0))
        {
            return "eng";
        }
        return toLanguageString(code);
    }

    // a language or country code holds one character per byte, e.g. "eng" = 0x656E67
    public String toLanguageString(int code)
    {
        StringBuffer sb = new StringBuffer();
        // Leading zero bytes are skipped but inner ones are kept, and 0 gives "".
        for (int shift = 16; shift >= 0; shift -= 8)
        {
            int c = (code >> shift) & 0xFF;
            if (c != 0 || sb.length() > 0)
            {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    public int fromLanguageString(String language)
    {
        int code = 0;
        for (int i = 0; i < language.length(); i++)
        {
            // Only the low 8 bits of each char count. Past four characters, the first ones are
            // shifted out.
            code = (code << 8) | (language.charAt(i) & 0xFF);
        }
        return code;
    }

    // PSR 31: player profile and version
    public int getPlayerProfile()
    {
        // The profile is bits 16 to 19; for example, 0x00030200 gives profile 3 and version
        // 0x0200.
        return (int) (getPSR(31) >> 16) & 0x0F;
    }

    public int getPlayerVersion()
    {
        return (int) getPSR(31) & 0xFFFF;
    }

    public boolean isProfileAtLeastOne()
    {
        return getPlayerProfile() >= 1;
    }

    public boolean isProfileAtLeastThree()
    {
        return getPlayerProfile() >= 3;
    }
}
