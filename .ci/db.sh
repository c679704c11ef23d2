#!/usr/bin/env bash
# Installs Debian's MariaDB when absent, starts it, and creates the database and user that
# src/main/resources/config.yml names (password login over TCP on localhost).
set -euo pipefail
if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent 2>/dev/null; then
  service mariadb start >/dev/null
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS ziomalu;
CREATE USER IF NOT EXISTS 'ziomalu'@'localhost' IDENTIFIED BY 'ziomalu';
GRANT ALL PRIVILEGES ON ziomalu.* TO 'ziomalu'@'localhost';
SQL
