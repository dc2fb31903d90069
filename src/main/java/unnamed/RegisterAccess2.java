/*
 * Wraps the PlayerRegisters singleton in static accessors that each read or write one fixed
 * numbered register. Flags are stored as 1 or 0. Most flag readers return true for any value other
 * than 0 and -1. Byte, short and int readers narrow the stored value with a cast. A long is split
 * across two adjacent registers, with the low 32 bits in the lower-numbered register. Registers
 * 500 to 503 together also hold a hex key, which is written as up to four 8-digit blocks and read
 * back as one string.
 */
package unnamed;

/**
 * Functions for direct access to the player's general purpose registers.
 */
public class RegisterAccess2 {

    /**
     * Looked up once when the class initialises, so every method shares this one registers object.
     */
    private static PlayerRegisters registers = PlayerRegisters.getInstance();

    /**
     * Reads registers 500 to 503 in order and turns each into exactly 8 lowercase hex digits, so a
     * full result is 32 characters. Example: values 1, 0xABC, 0 and 0xFFFF give "00000001" +
     * "00000abc" + "00000000" + "0000ffff". A negative value such as -2 becomes "fffffffffffffffe"
     * through Long.toHexString, and padHex keeps "fffffffe".
     */
    public static String getRegisterHexString(){
        StringBuffer key = new StringBuffer("");
        for( int i=0; i<4; i++){
            long reg = registers.getGPR( 500+i);
            // A -1 in any of the four registers discards the digits gathered so far and returns
            // the literal "-1".
            if( reg == -1 ){
                return "-1";
            }
            key.append( padHex( Long.toHexString( reg ), 8 ) );
        }
        return key.toString();
    }

    public static void setGPR(int register, int value){
        registers.setGPR( register, value );
    }

    /**
     * The cast to int keeps only the low 32 bits of the long that getGPR returns.
     */
    public static int getGPR(int register){
        return (int)registers.getGPR( register );
    }

    /**
     * Fills the registers from the right end of the key, so the last 8 characters go to 503, the 8
     * before them to 502, and so on. Example: "1234567890" writes "34567890" to 503 and "12" to
     * 502, and the second loop then zeroes 501 and 500. A null key returns with no register
     * changed.
     */
    public static void setRegisterString( String key ){
        if( null==key ){
            return;
        }
        int i=3;
        // split key into blocks
        int l = key.length();
        while( l>0 ){
            // Math.max clamps the start to 0, so when the length is not a multiple of 8 the
            // leftmost block is shorter than 8 characters.
            int diff = Math.max( l-8, 0 );
            registers.setGPR( 500+i, VersionUtils.hexToLong( key.substring( diff, l ) ) );
            i--;
            l-=8;
        }
        // Zeroes the registers the key did not reach, so values from an earlier, longer key do not
        // remain.
        while( i>=0 ){
            registers.setGPR( 500+i, 0 );
            i--;
        }
    }

    // Accessors

    public static byte getReg504(){
        // The byte cast keeps the low 8 bits, so a stored 0x1FF reads as -1.
        return (byte)registers.getGPR( 504 );
    }
    public static void setReg504(byte reg504){
        registers.setGPR( 504, reg504 );
    }
    public static int getReg605(){
        return (int)registers.getGPR( 605 );
    }
    public static void setReg605(int reg605){
        registers.setGPR( 605, reg605 );
    }
    public static int getReg505(){
        return (int)registers.getGPR( 505 );
    }
    public static void setReg505(int reg505){
        setRegisterValue( reg505, 505 );
    }
    /**
     * Takes the value first and the register number second, which is the reverse of setGPR's
     * argument order.
     */
    public static void setRegisterValue(int value, int regNum){
        registers.setGPR( regNum, value );
    }
    public static int getReg506(){
        return (int)registers.getGPR( 506 );
    }
    public static void setReg506(int reg506){
        registers.setGPR( 506, reg506 );
    }
    /**
     * Casts to int first and then treats both 0 and -1 as false. Example: 2 reads true, and -1
     * reads false. A long such as 0x100000000 casts to 0 and reads false.
     */
    public static boolean isReg507(){
        int get = (int)registers.getGPR( 507 );
        return get!=0 && get!=-1;
    }
    /**
     * Flag setters store 1 for true and 0 for false.
     */
    public static void setReg507(boolean reg507){
        registers.setGPR( 507, reg507?1:0 );
    }
    public static boolean isReg508(){
        int get = (int)registers.getGPR( 508 );
        return get!=0 && get!=-1;
    }
    public static void setReg508(boolean reg508){
        registers.setGPR( 508, reg508?1:0 );
    }
    public static boolean isReg509(){
        int get = (int)registers.getGPR( 509 );
        return get!=0 && get!=-1;
    }
    public static void setReg509(boolean reg509){
        registers.setGPR( 509, reg509?1:0 );
    }
    public static boolean isReg510(){
        int get = (int)registers.getGPR( 510 );
        return get!=0 && get!=-1;
    }
    public static void setReg510(boolean reg510){
        registers.setGPR( 510, reg510?1:0 );
    }
    public static boolean isReg511(){
        int get = (int)registers.getGPR( 511 );
        return get!=0 && get!=-1;
    }
    public static void setReg511(boolean reg511){
        registers.setGPR( 511, reg511?1:0 );
    }
    public static boolean isReg805(){
        int get = (int)registers.getGPR( 805 );
        return get!=0 && get!=-1;
    }
    public static void setReg805(boolean reg805){
        registers.setGPR( 805, reg805?1:0 );
    }
    public static boolean isReg612(){
        int get = (int)registers.getGPR( 612 );
        return get!=0 && get!=-1;
    }
    public static void setReg612(boolean reg612){
        registers.setGPR( 612, reg612?1:0 );
    }
    public static boolean isReg513(){
        int get = (int)registers.getGPR( 513 );
        return get!=0 && get!=-1;
    }
    public static void setReg513(boolean reg513){
        registers.setGPR( 513, reg513?1:0 );
    }
    public static boolean isReg554(){
        int get = (int)registers.getGPR( 554 );
        return get!=0 && get!=-1;
    }
    public static void setReg554(boolean reg554){
        registers.setGPR( 554, reg554?1:0 );
    }
    public static boolean isReg552(){
        int get = (int)registers.getGPR( 552 );
        return get!=0 && get!=-1;
    }
    public static void setReg552(boolean reg552){
        registers.setGPR( 552, reg552?1:0 );
    }
    public static boolean isReg553(){
        int get = (int)registers.getGPR( 553 );
        return get!=0 && get!=-1;
    }
    public static void setReg553(boolean reg553){
        registers.setGPR( 553, reg553?1:0 );
    }
    public static int getReg514(){
        return (int)registers.getGPR( 514 );
    }
    public static void setReg514(int reg514){
        registers.setGPR( 514, reg514 );
    }
    public static boolean isReg615(){
        int get = (int)registers.getGPR( 615 );
        return get!=0 && get!=-1;
    }
    public static void setReg615(boolean reg615){
        registers.setGPR( 615, reg615?1:0 );
    }
    public static byte getReg616(){
        return (byte)registers.getGPR( 616 );
    }
    public static void setReg616(byte reg616){
        registers.setGPR( 616, reg616 );
    }
    public static short getReg517(){
        return (short)registers.getGPR( 517 );
    }
    public static void setReg517(short reg517){
        registers.setGPR( 517, reg517 );
    }
    /**
     * Register 519 supplies the high 32 bits and 518 the low 32 bits. The mask stops a negative
     * low word from sign-extending over the high half. Example: 518 = -1 and 519 = 1 give
     * 0x1FFFFFFFF.
     */
    public static long getLong518(){
        long reg518 = registers.getGPR( 518 );
        long reg519 = registers.getGPR( 519 );
        return (reg519 << 32) | (reg518 & 0xFFFFFFFFL);
    }
    public static void setLong518(long reg518){
        setLongRegisters( reg518, 518, false );
    }
    /**
     * Writes the low 32 bits to lowerRegNum and the high 32 bits to lowerRegNum + 1, or the other
     * way round when reverse is true. Example: 0x0000000500000007 with 518 and reverse false
     * stores 7 in 518 and 5 in 519. The long getters here read only the non-reversed layout.
     */
    public static void setLongRegisters(long value, int lowerRegNum, boolean reverse){
        int vr = lowerRegNum;
        int hr = lowerRegNum+1;
        if( reverse ){
            vr = lowerRegNum+1;
            hr = lowerRegNum;
        }
        registers.setGPR(vr, (int)(value));
        registers.setGPR(hr, (int)(value>>32));
    }
    public static void setLong556(long reg556){
        setLongRegisters( reg556, 556, false );
    }
    /**
     * Same low-then-high layout as getLong518, using registers 556 and 557.
     */
    public static long getLong556(){
        long reg556 = registers.getGPR( 556 );
        long reg557 = registers.getGPR( 557 );
        return (reg557 << 32) | (reg556 & 0xFFFFFFFFL);
    }
    public static boolean isReg520(){
        int get = (int)registers.getGPR( 520 );
        return get!=0 && get!=-1;
    }
    public static void setReg520(boolean reg520){
        registers.setGPR( 520, reg520?1:0 );
    }
    public static boolean isReg521(){
        int get = (int)registers.getGPR( 521 );
        return get!=0 && get!=-1;
    }
    public static void setReg521(boolean reg521){
        registers.setGPR( 521, reg521?1:0 );
    }
    public static byte getReg522(){
        return (byte)registers.getGPR( 522 );
    }
    public static void setReg522(byte reg522){
        registers.setGPR( 522, reg522 );
    }
    public static byte getReg523(){
        return (byte)registers.getGPR( 523 );
    }
    public static void setReg523(byte reg523){
        setRegisterByte(reg523, 523);
    }
    /**
     * The byte is widened with its sign, so (byte)0x80 is stored as -128.
     */
    public static void setRegisterByte(byte value, int regNum){
        registers.setGPR( regNum, value );
    }
    public static boolean isReg524(){
        int get = (int)registers.getGPR( 524 );
        return get!=0 && get!=-1;
    }
    public static void setReg524(boolean reg524){
        registers.setGPR( 524, reg524?1:0 );
    }
    public static byte getReg525(){
        return (byte)registers.getGPR( 525 );
    }
    public static void setReg525(byte reg525){
        registers.setGPR( 525, reg525 );
    }
    public static boolean isReg526(){
        int get = (int)registers.getGPR( 526 );
        return get!=0 && get!=-1;
    }
    public static void setReg526(boolean reg526){
        setFlagAt( reg526, 526 );
    }

    /**
     * Shared flag writer that stores 1 or 0 in any register number passed in.
     */
    public static void setFlagAt(boolean value, int regNum){
        registers.setGPR( regNum, value?1:0 );
    }
    public static int getReg527(){
        return (int)registers.getGPR( 527 );
    }
    public static void setReg527(int reg527){
        setRegisterInt(reg527, 527);
    }
    public static void setRegisterInt(int value, int regNum){
        registers.setGPR( regNum, value );
    }
    public static boolean isReg528(){
        int get = (int)registers.getGPR( 528 );
        return get!=0 && get!=-1;
    }
    public static void setReg528(boolean reg528){
        registers.setGPR( 528, reg528?1:0 );
    }
    public static int getReg529(){
        return (int)registers.getGPR( 529 );
    }
    public static void setReg529(int reg529){
        registers.setGPR( 529, reg529 );
    }
    public static byte getReg530(){
        return (byte)registers.getGPR( 530 );
    }
    public static void setReg530(byte reg530){
        registers.setGPR( 530, reg530 );
    }
    public static byte getReg531(){
        return (byte)registers.getGPR( 531);
    }
    public static void setReg531(byte reg531){
        registers.setGPR( 531, reg531 );
    }
    public static boolean isReg532(){
        int get = (int)registers.getGPR( 532 );
        return get!=0 && get!=-1;
    }
    public static void setReg532(boolean reg532){
        registers.setGPR( 532, reg532?1:0 );
    }
    public static int getReg533(){
        return (int)registers.getGPR( 533 );
    }
    public static void setReg533(int reg533){
        registers.setGPR( 533, reg533 );
    }
    public static boolean isReg534(){
        int get = (int)registers.getGPR( 534 );
        return get!=0 && get!=-1;
    }
    public static void setReg534(boolean reg534){
        registers.setGPR( 534, reg534?1:0 );
    }
    public static int getReg535(){
        return (int)registers.getGPR( 535 );
    }
    public static void setReg535(int reg535){
        registers.setGPR( 535, reg535 );
    }
    public static short getReg536(){
        return (short)registers.getGPR( 536);
    }
    public static void setReg536(short reg536){
        registers.setGPR( 536, reg536 );
    }
    /**
     * Same layout as getLong518, with 537 as the low word and 538 as the high word.
     */
    public static long getLong537(){
        long reg537 = registers.getGPR( 537 );
        long reg538 = registers.getGPR( 538 );
        return (reg538 << 32) | (reg537 & 0xFFFFFFFFL);
    }
    /**
     * Writes the same layout setLongRegisters would produce for 537 with reverse false.
     */
    public static void setLong537(long reg537){
        registers.setGPR( 537, (int)(reg537) );
        registers.setGPR( 538, (int)(reg537>>32) );
    }
    public static boolean isReg539(){
        int get = (int)registers.getGPR( 539 );
        return get!=0 && get!=-1;
    }
    public static void setReg539(boolean reg539){
        registers.setGPR( 539, reg539?1:0 );
    }
    public static boolean isReg540(){
        int get = (int)registers.getGPR( 540 );
        return get!=0 && get!=-1;
    }
    public static void setReg540(boolean reg540){
        registers.setGPR( 540, reg540?1:0 );
    }
    public static byte getReg541(){
        return (byte)registers.getGPR( 541 );
    }
    public static void setReg541(byte reg541){
        registers.setGPR( 541, reg541 );
    }
    public static byte getReg542(){
        return (byte)registers.getGPR( 542 );
    }
    public static void setReg542(byte reg542){
        registers.setGPR( 542, reg542 );
    }
    public static boolean isReg543(){
        int get = (int)registers.getGPR( 543 );
        return get!=0 && get!=-1;
    }
    public static void setReg543(boolean reg543){
        registers.setGPR( 543, reg543?1:0 );
    }
    public static byte getReg544(){
        return (byte)registers.getGPR( 544 );
    }
    public static void setReg544(byte reg544){
        registers.setGPR( 544, reg544 );
    }
    public static boolean isReg545(){
        int get = (int)registers.getGPR( 545 );
        return get!=0 && get!=-1;
    }
    public static void setReg545(boolean reg545){
        registers.setGPR( 545, reg545?1:0 );
    }
    public static int getReg546(){
        return (int)registers.getGPR( 546 );
    }
    public static void setReg546(int reg546){
        registers.setGPR( 546, reg546 );
    }
    public static boolean isReg547(){
        int get = (int)registers.getGPR( 547 );
        return get!=0 && get!=-1;
    }
    public static void setReg547(boolean reg547){
        registers.setGPR( 547, reg547?1:0 );
    }
    public static int getReg548(){
        return (int)registers.getGPR( 548 );
    }
    public static void setReg548(int reg548){
        registers.setGPR( 548, reg548 );
    }
    public static byte getReg549(){
        return (byte)registers.getGPR( 549 );
    }
    public static void setReg549(byte reg549){
        registers.setGPR( 549, reg549 );
    }
    public static boolean isReg550(){
        int get = (int)registers.getGPR( 550 );
        return get!=0 && get!=-1;
    }
    public static void setReg550(boolean reg550){
        registers.setGPR( 550, reg550?1:0 );
    }
    public static int getReg551(){
        return (int)registers.getGPR( 551 );
    }
    public static void setReg551(int reg551){
        registers.setGPR( 551, reg551 );
    }


    /**
     * Left-pads with zeros up to size and then keeps only the rightmost size characters, returning
     * null for null input. Example: "abc" with size 8 gives "00000abc", and a 16-digit string
     * keeps its last 8 digits.
     */
    private static String padHex(String hex, int size){
        if( hex == null ){
            return null;
        }
        while( hex.length()<size ){
            hex = "0"+hex;
        }
        if( hex.length()>size ){
            hex = hex.substring( hex.length()-size );
        }
        return hex;
    }


    public static void setReg800(boolean reg800) {
        registers.setGPR( 800, reg800?1:0 );
    }
    public static boolean isReg800() {
        int get = (int)registers.getGPR( 800 );
        return get!=0 && get!=-1;
    }
    public static void setReg801(int reg801) {
        registers.setGPR( 801, reg801 );
    }
    public static int getReg801() {
        return (int)registers.getGPR( 801 );
    }
    public static void setReg810(int reg810) {
        registers.setGPR( 810, reg810 );
    }
    public static int getReg810() {
        return (int)registers.getGPR( 810 );
    }
    public static void setReg811(int reg811) {
        registers.setGPR( 811, reg811 );
    }
    public static int getReg811() {
        return (int)registers.getGPR( 811 );
    }
    public static void setReg809(boolean reg809) {
        registers.setGPR( 809, reg809?1:0 );
    }
    /**
     * Returns true only when the register holds exactly 1, so a stored 2 reads false here even
     * though the other flag readers would return true for it.
     */
    public static boolean isReg809() {
        long reg809 = registers.getGPR( 809 );
        if( reg809==1 ){
            return true;
        }
        return false;
    }

    public static void setReg813( int reg813 ) {
        registers.setGPR( 813, reg813 );
    }

    public static int getReg813() {
        return (int)registers.getGPR( 813 );
    }
    public static void setReg814(int reg814) {
        registers.setGPR( 814, reg814 );
    }
    public static int getReg814() {
        return (int)registers.getGPR( 814 );
    }
    public static void setReg802(boolean reg802) {
        registers.setGPR( 802, reg802?1:0 );
    }
    public static boolean isReg802() {
        int get = (int)registers.getGPR( 802 );
        return get!=0 && get!=-1;
    }

    /**
     * Zeroes only registers 616, 517, 518, 519 and 808; every other register keeps its value.
     */
    public static void resetRegisters() {
        setReg616((byte)0);
        setReg517((short)0);
        setLong518(0);

        setReg808((byte)0);
    }
    public static void setReg806(boolean reg806) {
        registers.setGPR( 806, reg806?1:0 );
    }
    public static boolean isReg806() {
        int get = (int)registers.getGPR( 806 );
        return get!=0 && get!=-1;
    }
    public static void setReg807(byte reg807) {
        registers.setGPR( 807, reg807 );
    }
    public static byte getReg807() {
        return (byte)registers.getGPR( 807 );
    }
    public static byte getReg808() {
        return (byte)registers.getGPR( 808 );
    }
    public static void setReg808(byte reg808) {
        registers.setGPR( 808, reg808 );
    }
    public static void setReg815(byte reg815) {
        registers.setGPR( 815, reg815 );
    }
    public static byte getReg815() {
        return (byte)registers.getGPR( 815 );
    }
    /**
     * Uses the common rule, where any value except 0 and -1 reads true.
     */
    public static boolean isReg555() {
        int get = (int)registers.getGPR( 555 );
        return get!=0 && get!=-1;
    }
    public static void setReg555(boolean reg555) {
        registers.setGPR( 555, reg555?1:0 );
    }
}
