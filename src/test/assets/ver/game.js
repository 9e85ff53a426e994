var ver = 1;
