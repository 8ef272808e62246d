/**
 * Runnable that opens an about box through MainMenuBar.invokeShowAboutBox, passing the menu bar of
 * the owner of the deferred action and a label built once when the class loads. Any exception from
 * the owner lookup or the call is caught and dropped, so running the task never throws to its
 * caller.
 */
class Action8AboutTask implements Runnable {
    final DeferredDialogAction8 target;
    private static final String label = decode("".toCharArray());

    Action8AboutTask(DeferredDialogAction8 target) {this.target = target;}

    /**
     * XORs each char in place with 48 combined with one of seven fixed keys, picked by index mod
     * 7, so the key pattern repeats every seven chars; the result is interned.
     */
    private static String decode(char[] chars) {
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 102;
                    break;
                case 4:
                    key = 18;
                    break;
                case 5:
                    key = 103;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (48 ^ key));
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        try {
            MainMenuBar.invokeShowAboutBox(DeferredDialogAction8.getOwner(target).menuBar, label);
        } catch (Exception ex) {
        }
    }
}
