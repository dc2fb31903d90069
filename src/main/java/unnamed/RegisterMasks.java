package unnamed;

/**
 * 
 * These masks should be used to consolidate actual values and flags inside
 * a memory block.
 * 
 */
public class RegisterMasks
{
    final PlayerRegisters registers;
    
    /**
     * Flag in the highest bit of a register.
     */
    public static final int SIGN_BIT = 0x80000000;
    
    public static final int BIT_30_FLAG = 0x40000000;
    
    /**
     * The same 12-bit width that setSubtitle keeps for the stream number.
     */
    public static final int LOW_12_MASK = 0xFFF;
    
    /**
     * 0xFFF << 16 is 0x0FFF0000, covering bits 16 to 27.
     */
    public static final int FIELD_MASK_4 = 0xFFF << 16;
    
    public RegisterMasks( PlayerRegisters _r )
    {
        registers = _r;
    }
    
} // RegisterMasks
