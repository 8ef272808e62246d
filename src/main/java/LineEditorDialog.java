import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretListener;

    public class LineEditorDialog
            extends JDialog {
        JPanel          contentPanel;
        Vector          lines;
        JTextField[]    fields      = new JTextField[40];
        FlowLayout      fieldLayout = new FlowLayout(FlowLayout.LEFT);
        JPanel          buttonPanel = new JPanel();
        JPanel          fieldPanel  = new JPanel();
        JTextArea       textArea    = new JTextArea();
        JLabel          positionLabel = new JLabel("");
        FlowLayout      buttonLayout = new FlowLayout(FlowLayout.RIGHT);
        BorderLayout    mainLayout  = new BorderLayout();
        public boolean  confirmed   = false;
        int buttonWidth  = 50;
        int buttonHeight = 25;
        Action okAction              = new OkAction3(this);
        JButton okButton             = new JButton(okAction);
        Action cancelAction          = new CancelAction3(this);
        JButton cancelButton         = new JButton(cancelAction);
        CaretListener caretListener = new CaretRelay(this);

        public LineEditorDialog(JFrame parent) {
            super(parent,LineEditorDialog.labels[5],true);
            this.setResizable(false);
            this.setLocation(SwingUtils.centerOver(this,parent));
            this.setSize(495,460);
            try {
                this.buildLayout();
            }
            catch (Exception  ex) {            }
        }

        public LineEditorDialog(JDialog parent) {
            super(parent,LineEditorDialog.labels[3],true);
            this.setResizable(false);
            this.setLocation(SwingUtils.centerOver(this,parent));
            this.setSize(495,460);
            try {
              this.buildLayout();
            }
            catch (Exception  ex) {            }
        }

        private void buildLayout() {
          /// set up the content pane
          String[] lbl = labels;
          contentPanel = (JPanel)this.getContentPane();
          /// set up the content pane layout
          contentPanel.setLayout(mainLayout);
          /// build field layout
          fieldLayout.setVgap(0);
          fieldPanel.setLayout(fieldLayout);
          /// build fields
          for(int i = 0; i < this.fields.length; i++) {
              fields[i] = new JTextField();
              fields[i].setPreferredSize(new Dimension(this.getWidth(),18));
              fields[i].setColumns(80);
              fieldPanel.add(fields[i]);
          }
          /// build text area
          textArea.setBorder(BorderFactory.createRaisedBevelBorder());
          textArea.setEditable(true);
          textArea.setOpaque(true);
          textArea.setFont(Theme.textFont);
          textArea.addCaretListener(caretListener);
          textArea.setColumns(80);
          textArea.setLineWrap(true);
          textArea.setRows(40);
          /// build button(s)
          okButton.setDefaultCapable(false);
          okButton.setMargin(new Insets(2,2,2,2));
          okButton.setText(lbl[0]);
          okButton.setPreferredSize(new Dimension(this.buttonWidth,this.buttonHeight));
          cancelButton.setDefaultCapable(false);
          cancelButton.setMargin(new Insets(2,2,2,2));
          cancelButton.setText(lbl[6]);
          cancelButton.setPreferredSize(new Dimension(this.buttonWidth,this.buttonHeight));
          /// build button panel
          buttonLayout.setHgap(6);
          buttonLayout.setVgap(4);
          buttonPanel.setLayout(buttonLayout);
          buttonPanel.setPreferredSize(new Dimension(this.getWidth(),32));
          buttonPanel.add(positionLabel,null);
          buttonPanel.add(okButton,null);
          buttonPanel.add(cancelButton,null);
          /// fill the content pane
          contentPanel.add(buttonPanel,BorderLayout.SOUTH);
          contentPanel.add(textArea,BorderLayout.CENTER);
        }

        public void displayLines(Vector lines) {
            String saved = "";
            Vector v = lines;
            String line = "";
            this.lines = lines;
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    line = (String)v.get(i);
                    saved += line;
                    if (i < v.size()-1)
                        saved += "\n";
                }
            }
            textArea.setText(saved);
        }

        public Vector collectLines() {
           Vector v = new Vector();
           boolean wrapped = Theme.isWrapped();
           lines = v;
           /// check for line breaks
           String str = SwingUtils.stripAll(textArea.getText());
           if (str.contains("\n")) {
               /// push discreet lines to vector
               String[] parts = str.split("\n");
               for(int i = 0; i < parts.length; i++) {
                   str = parts[i];
                   str = SwingUtils.stripAll(str);
                   if (str.length() > 80) {
                       wrapText(v,str,80);
                       if (!wrapped)
                           v.add(str);
                   }
                   else
                       v.add(str);
               }
           }
           else {
               str = SwingUtils.stripAll(str);
               if (str.length() > 80) {
                   wrapText(v,str,80);
                   if (!wrapped)
                       v.add(str);
               }
               else
                   v.add(str);
           }
           return v;
        }
        
        private void wrapText(Vector v, 
                              String str, 
                              int size) {
            int i = 0;
            int pass = str.length() / size + 1;
            for(i = 0; i < pass; i++) {
                int start = i * size;
                int end   = (i * size) + 80;
                if (end > str.length())
                    end = str.length();
                v.add(str.substring(start,end));
            }
        }        
        
        private void updatePosition(int source) {
            String[] parts = null;
            String str = SwingUtils.stripAll(textArea.getText());
            int column = source;
            int line   = 1;
            int len    = 0;
            boolean wrapped = Theme.isWrapped();
            String[] lbl = labels;
            if (str.contains("\n")) {
                parts = str.split("\n");
                int pos = 0;
                for(int i = 0; i < parts.length; i++) {
                    pos += parts[i].length() + 1;
                    if (source <= pos) {
                        line = i + 1;
                        column = source - len - i;
                        if (wrapped)
                            break;
                    }
                    len += parts[i].length();
                }
            }
            positionLabel.setText(lbl[4] + line + lbl[2] + column);
        }
        
private static final String[] labels;

static  {
            /// decode the label strings
            String[] decoded = new String[8];
            java.util.Arrays.fill(decoded, "");
            int count = 0;
            String source = "";
            int sourceLength = source.length();
            char step = '\u0002';
            int pos = -1;
            int key = 0x25;
            boolean lastPart = false;
            while (sourceLength > 0) {
                pos++;
                char[] chars = source.substring(pos, pos + step).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 96;
                            break;
                        case 1:
                            mask = 109;
                            break;
                        case 2:
                            mask = 46;
                            break;
                        case 3:
                            mask = 96;
                            break;
                        case 4:
                            mask = 43;
                            break;
                        case 5:
                            mask = 71;
                            break;
                        default:
                            mask = 8;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += step;
                if (pos < sourceLength) {
                    step = source.charAt(pos);
                    continue;
                }
                if (lastPart)
                    break;
                source = "";
                sourceLength = source.length();
                step = '\u0006';
                pos = -1;
                key = 118;
                lastPart = true;
            }
            labels = decoded;
  }

    static void updatePositionFor(LineEditorDialog dialog, int position) {
        dialog.updatePosition(position);
    }
}
