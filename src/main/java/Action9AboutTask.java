/**
 * Runnable that opens an about box through MainMenuBar.invokeShowAboutBox, passing the menu bar of
 * the owner of the deferred action and a label built once when the class loads. Any exception from
 * the owner lookup or the call is caught and dropped, so running the task never throws to its
 * caller.
 */
class Action9AboutTask implements Runnable {
    final DeferredDialogAction9 target;
    private static final String label = decode("".toCharArray());

    Action9AboutTask(DeferredDialogAction9 target) {this.target = target;}

    /**
     * XORs each char in place with 20 combined with one of seven fixed keys, picked by index mod
     * 7, so the key pattern repeats every seven chars; the result is interned.
     */
    private static String decode(char[] chars) {
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 10;
                    break;
                case 4:
                    key = 56;
                    break;
                case 5:
                    key = 90;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (20 ^ key));
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        try {
            MainMenuBar.invokeShowAboutBox(DeferredDialogAction9.getOwner(target).menuBar, label);
        } catch (Exception ex) {
        }
    }
}
