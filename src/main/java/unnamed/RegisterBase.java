/*
 * Forwards register reads and writes to the RegisterAccess singleton fetched once at construction;
 * GPR reads are masked to 32 unsigned bits, so a register holding -1 reads as 4294967295.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

class RegisterBase
{
    private RegisterAccess mRegisterAccess;
    
    final PlayerRegisters registers;
    
    protected RegisterBase( PlayerRegisters _regs ) 
    {
        registers = _regs;
        mRegisterAccess = RegisterAccess.getInstance();
    }

    public long getGPR( int _i ) throws IllegalArgumentException
    {
        long val;
        
        val = mRegisterAccess.getGPR( _i );
        val = val & 0xFFFFFFFFL;
        
        return val;
    }
        
    public void setGPR( int _i, int _v ) throws IllegalArgumentException
    {
        mRegisterAccess.setGPR( _i, _v );
    }
    
    public int getPSR( int _i ) throws IllegalArgumentException
    {
        return mRegisterAccess.getPSR( _i );
    }
} // RegisterBase
